/*
 * Sits between the chat history activity and its header controller, forwarding most calls to the
 * controller or dropping them. Two flags gate the calls. attached is raised by attach and cleared
 * by detach, which also releases the controller. resumed is raised by suspend and cleared by
 * resume, and it gates the IfResumed methods and onMediaType. Several entry points end in the
 * controller's closeMenu. Buddy notices and message loads run as tasks on the shared thread pool,
 * using the controller held at call time, while draft text lives in an InputDraftHelper owned
 * here.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.Buddy;
import unnamed.ChatRoomTypeLogger;
import unnamed.TrackingEvent;

public final class ChatHistoryPresenterBridge
{

    private final ChatHistoryActivity activity;
    /**
     * Stays null until attach looks up the top layout view.
     */
    View rootView;
    private ChatHistoryHeaderController presenter;
    /**
     * True between attach and detach; methods that check it do nothing outside that window, so
     * calls before attach or after detach are dropped.
     */
    private boolean attached;
    /**
     * Set true by suspend and false by resume; onMediaType, updateViewIfResumed and
     * refreshIfResumed act only while it is true.
     */
    private boolean resumed;
    private final InputDraftHelper draft;

    ChatHistoryPresenterBridge(ChatHistoryActivity chathistoryactivity)
    {
        activity = chathistoryactivity;
        attached = false;
        resumed = false;
        draft = new InputDraftHelper();
    }

    /**
     * Must run before any gated forwarding does anything: it finds the root view, stores the
     * controller and initialises the draft helper, and only then raises attached.
     */
    final void attach(ChatHistoryHeaderController chatHistoryPresenter)
    {
        rootView = activity.findViewById(R.id.chathistory_activity_toplayout);
        presenter = chatHistoryPresenter;
        draft.init();
        attached = true;
    }

    /**
     * The flag is lowered before release, so a second detach returns at once and does not release
     * the controller twice.
     */
    final void detach()
    {
        if (!attached)
        {
            return;
        } else
        {
            attached = false;
            presenter.release();
            return;
        }
    }

    final void suspend()
    {
        resumed = true;
    }

    final void resume()
    {
        resumed = false;
    }

    /**
     * Not gated by attached, so attach must have run first: presenter is null until then.
     */
    final String getTitle()
    {
        return presenter.getTitle();
    }

    final void reloadList()
    {
        if (!attached)
        {
            return;
        } else
        {
            presenter.reload();
            return;
        }
    }

    final void updateView()
    {
        if (!attached)
        {
            return;
        } else
        {
            presenter.closeMenu();
            return;
        }
    }

    final void setBusy(boolean busy)
    {
        if (!attached)
        {
            return;
        } else
        {
            presenter.setBusy(busy);
            return;
        }
    }

    final void setEditing(boolean editing)
    {
        if (!attached)
        {
            return;
        } else
        {
            draft.setEditing(editing);
            return;
        }
    }

    /**
     * Closes the menu only while resumed is true and the type is ALBUM; every other type does
     * nothing.
     */
    final void onMediaType(ChatOptionType type)
    {
        if (!resumed)
        {
            return;
        }
        ChatHistoryHeaderController chathistorypresenter = presenter;
        if (type == ChatOptionType.ALBUM)
        {
            chathistorypresenter.closeMenu();
        }
    }

    final void updateViewIfResumed()
    {
        if (!resumed)
        {
            return;
        } else
        {
            presenter.closeMenu();
            return;
        }
    }

    /**
     * Runs only when attached and the partner exists and reports isBuddy; the notice task gets the
     * controller read now, so attaching a different controller later does not redirect it.
     */
    final void refreshNotice()
    {
        if (!attached)
        {
            return;
        }
        ChatHistoryHeaderController chathistorypresenter = presenter;
        Buddy buddy = ChatHistoryManager.getPartner();
        if (buddy != null && buddy.isBuddy())
        {
            ExecutorType executorType = ExecutorType.BASEACTIVITY;
            ThreadPoolManager.getSharedExecutor().execute(new BuddyNoticeTask(chathistorypresenter, buddy));
        }
    }

    final void updateViewIfAttached()
    {
        if (!attached)
        {
            return;
        } else
        {
            presenter.closeMenu();
            return;
        }
    }

    final void refreshIfResumed()
    {
        if (!resumed)
        {
            return;
        } else
        {
            presenter.closeMenu();
            return;
        }
    }

    final void setMenuEnabled(boolean enabled)
    {
        if (!attached)
        {
            return;
        } else
        {
            presenter.setMenuEnabled(enabled);
            return;
        }
    }

    final void clearDraft()
    {
        if (!attached)
        {
            return;
        } else
        {
            draft.clear();
            return;
        }
    }

    final void updateChat(ChatHistoryState chathistorystate)
    {
        if (!attached)
        {
            return;
        } else
        {
            presenter.update(chathistorystate);
            return;
        }
    }

    final void bindChat(ChatHistoryState chathistorystate)
    {
        if (!attached)
        {
            return;
        } else
        {
            presenter.bind(chathistorystate);
            return;
        }
    }

    /**
     * The load runs off the calling thread on the shared executor, with the controller, the string
     * s and the chat state handed to MessageLoadTask.
     */
    final void loadMessages(ChatHistoryState chathistorystate, String s)
    {
        if (!attached)
        {
            return;
        }
        ChatHistoryHeaderController chathistorypresenter = presenter;
        ExecutorType executorType = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutor().execute(new MessageLoadTask(chathistorypresenter, s, chathistorystate));
    }

    final void showProgress(boolean flag, int i)
    {
        if (!attached)
        {
            return;
        } else
        {
            presenter.showProgress(flag, i);
            return;
        }
    }

    /**
     * Closes the menu only when attached and flag is true; a false flag does nothing.
     */
    final void refreshIfVisible(boolean flag)
    {
        if (!attached)
        {
            return;
        }
        ChatHistoryHeaderController chathistorypresenter = presenter;
        if (flag)
        {
            chathistorypresenter.closeMenu();
        }
    }

    final void setTopBarVisible(boolean visible)
    {
        if (!attached)
        {
            return;
        } else
        {
            presenter.setTopBarVisible(visible);
            return;
        }
    }

    final void bindMenu(TimerOption timeroption)
    {
        if (!attached)
        {
            return;
        } else
        {
            presenter.bindMenu(timeroption);
            return;
        }
    }

    final void onCleanup()
    {
        if (!attached)
        {
            return;
        } else
        {
            presenter.cleanup();
            return;
        }
    }

    /**
     * Maps true to 0 and false to 8, which are the values of View.VISIBLE and View.GONE.
     */
    final void setSpinnerVisible(boolean visible)
    {
        if (!attached)
        {
            return;
        } else
        {
            presenter.setSpinnerVisibility(visible ? 0 : 8);
            return;
        }
    }

    /**
     * Returns true only when attached and closeMenu reports that a menu was closed, and that case
     * is also logged as CHATROOM_VMENU_CLOSE; otherwise it returns false without logging.
     */
    final boolean closeVMenu()
    {
        boolean flag = false;
        if (!attached)
        {
            return false;
        }
        boolean flag1 = presenter.closeMenu();
        if (flag1)
        {
            ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_VMENU_CLOSE);
            flag1 = true;
        }
        if (flag1)
        {
            flag = true;
        }
        return flag;
    }

    final void onHistoryChanged()
    {
        if (!attached)
        {
            return;
        } else
        {
            presenter.onHistoryChanged();
            return;
        }
    }

    /**
     * Stores the two strings in the draft helper and then tells the activity the history changed;
     * when not attached, both steps are skipped.
     */
    public final void setDraft(String s, String s1)
    {
        if (!attached)
        {
            return;
        } else
        {
            draft.setDraft(s, s1);
            activity.onHistoryChanged();
            return;
        }
    }
}
