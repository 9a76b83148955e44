package jp.quatenex.line.barato.common.access;

/**
 * Read access to one profile's name, mid and fields.
 */
public interface ProfileProvider {

    String getName();
    
    String getMid();
    
    String getProfileField(ProfileField profileField);
}
