/*
 * Official account profile with approval, block and follower details.
 */
package jp.quatenex.myhome.android.model2;

import java.io.Serializable;

import jp.quatenex.myhome.android.model.BaseModel;

public final class OfficialAccount extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public String accountId;
    public String accountName;
    public AccountType accountType;
    public boolean verified;
    public ApprovalStatus approval;
    public boolean blocked;
    public long followerCount;
    public String description;
    public String linkUrl;

    @Override
    public final boolean isValid() {
        // Validity depends only on the account type: null or UNKNOWN makes the account invalid,
        // and all other fields are ignored.
        return accountType != null && accountType != AccountType.UNKNOWN;
    }
}
