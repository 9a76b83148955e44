package jp.quatenex.line.barato.common.access;

/**
 * Where profiles are kept: the database (getMid), the table (getName) and its columns.
 */
public interface ProfileProvider {

    String getName();
    
    String getMid();
    
    String getProfileField(ProfileField profileField);
}
