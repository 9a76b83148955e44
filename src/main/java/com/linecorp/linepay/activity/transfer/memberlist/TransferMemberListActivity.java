package com.linecorp.linepay.activity.transfer.memberlist;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.linecorp.linepay.PayBaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;

import unnamed.TransferMember;
import unnamed.TransferStatus;

/**
 * Every member of a group request with the share asked of them and whether they have paid, from
 * the members the detail screen cached.
 */
public class TransferMemberListActivity extends PayBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentView();
    }

    @Override
    public View getContentView() {
        List<String> rows = new ArrayList<String>();
        for (TransferMember member : TransferMemberCache.getInstance().getMembers()) {
            String name = ApplicationHolder.getApplication().getComponent().getDisplayNameForUser(member.mid, false);
            String amount = member.amount != null ? member.amount.formattedAmount : "";
            rows.add(name + "  " + amount + "  " + getString(statusText(member.status)));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        return list;
    }

    private static int statusText(TransferStatus status) {
        if (status == TransferStatus.COMPLETE)
            return 2131168139;
        if (status == TransferStatus.CANCEL)
            return 2131168002;
        if (status == TransferStatus.FAIL)
            return 2131168140;
        return 2131167975;
    }
}
