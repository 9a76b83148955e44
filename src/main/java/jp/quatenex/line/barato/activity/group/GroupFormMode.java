package jp.quatenex.line.barato.activity.group;

/**
 * Whether the group form creates a group or edits one.
 */
enum GroupFormMode {
    NEW,
    EDIT
}
