package app.history.list;

import d.w.c.i;

import java.util.List;

import m.p.s;

public final class HistoryListObserver implements s {
    public final ProximityViewModel owner;

    public HistoryListObserver(ProximityViewModel proximityViewModel) {
        this.owner = proximityViewModel;
    }

    /**
     * Every emitted value starts a new FavoritesChangedCoroutine for the owner, and the list's
     * contents are not handed to it.
     */
    @Override
    public final void d(Object obj) {
        ProximityViewModel proximityViewModel = this.owner;
        List list = (List) obj;
        i.e(proximityViewModel, "this$0");
        d.a.a.a.v0.m.n1.c.Y(proximityViewModel.viewModelScope, null, null, new FavoritesChangedCoroutine(proximityViewModel, null), 3, null);
    }
}
