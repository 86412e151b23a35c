package app.chat.wiring;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Its listener type TextFieldValue is the same as in ChatViewContract and ContactSearchContract.
 */
public interface ChannelViewContract {

    Flow getListAdapter();

    Flow getLayoutManager();

    void setLoading(boolean loading);

    StateFlow observeScroll();

    StateFlow observeUnread();

    StateFlow observeSendState();

    StateFlow observeDraft();

    void clearComposer();

    void setScrollListener(TextFieldValue listener);

    void release();
}
