/*
 * States of comment loading that CommentInputView.setLoadingState maps to the visibility of its
 * loading, failure, empty and list views.
 */
package unnamed;

public enum LoadingState {
    LOADING_PROGRESS,
    LOADING_FAILED,
    LOADING_FINISHED
}
