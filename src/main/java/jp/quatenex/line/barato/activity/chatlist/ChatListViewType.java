/*
 * Links each chat-list row kind to the view class that renders it. fromView finds the kind by
 * comparing class names case-insensitively. A subclass never matches its parent's name, and a view
 * whose class matches no kind is reported as TITLE.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.view.View;

public enum ChatListViewType
{
    CHATLIST(ChatListRowView.class),
    TITLE(ChatListTitleView.class),
    LOADING(ChatListLoadingView.class);
    
    private Class viewClass;
    
    private ChatListViewType(Class viewClass)
    {
        this.viewClass = viewClass;
    }
    
    public final Class getViewClass()
    {
        return viewClass;
    }
    
    public static ChatListViewType fromView(View view)
    {
        for (ChatListViewType viewType : ChatListViewType.values())
        {
            if (viewType.viewClass.getName().equalsIgnoreCase(view.getClass().getName()))
            {
                return viewType;
            }
        }
        
        return TITLE;
    }
}
