/*
 * Friend and block flags for one user, read from the AccessService that AccessManager returns.
 * fromUser builds one only when the User passes Validators.isAvailable and its userId passes
 * Validators.isValidValue; each call queries the service again.
 */
package jp.quatenex.myhome.android.model;

import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.AccessService;
import unnamed.ClassNamer;
import unnamed.Validators;

public final class UserInfo {
    
    public boolean isFriend;
    
    public boolean isBlocked;
    
    public UserInfo() {
        super();
    }
    
    /**
     * A null result means the flags could not be looked up, not that they are false, so callers
     * must check for it.
     */
    public static UserInfo fromUser(User aUser) {
        UserInfo userInfo = null;
        
        if (Validators.isAvailable(aUser)) {
            String mid = aUser.userId;
            
            if (Validators.isValidValue(mid)) {
                final AccessService accessService = AccessManager.getService();
                
                userInfo = new UserInfo();
                userInfo.isBlocked = accessService.isBlocked(mid);
                userInfo.isFriend = accessService.isFriend(mid);
            }
        }
        
        return userInfo;
    }
    
    @Override
    public final String toString() {
        return ClassNamer.describe(this);
    }

}
