package jp.quatenex.line.barato.common.access;

/**
 * A view of a user's profile that the app hands to the modules it hosts (AppAccess
 * createProfileView).
 */
public interface ProfileView
{
}
