/*
 * Declares what a channel screen exposes: state read through Flow and StateFlow getters, and
 * commands that set loading, clear the composer, register a scroll listener and release the view.
 */
package app.chat.wiring;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Its listener type TextFieldValue is the same as in ChatViewContract and ContactSearchContract.
 */
public interface ChannelViewContract {

    Flow<?> getListAdapter();

    Flow<?> getLayoutManager();

    void setLoading(boolean loading);

    StateFlow<TextFieldValue> observeScroll();

    StateFlow<Boolean> observeUnread();

    StateFlow<Integer> observeSendState();

    StateFlow<Flow<?>> observeDraft();

    void clearComposer();

    void setScrollListener(TextFieldValue listener);

    void release();
}
