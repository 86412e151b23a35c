package app.chat.wiring;

import i3.k0_2;

import ro.f_2;
import ro.j0_2;

/**
 * Its listener type k0_2 is the same as in ChatViewContract and ContactSearchContract.
 */
public interface ChannelViewContract {

    f_2 getListAdapter();

    f_2 getLayoutManager();

    void setLoading(boolean loading);

    j0_2 observeScroll();

    j0_2 observeUnread();

    j0_2 observeSendState();

    j0_2 observeDraft();

    void clearComposer();

    void setScrollListener(k0_2 listener);

    void release();
}
