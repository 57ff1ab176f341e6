package app.home.viewmodel;

/**
 * This zero-argument function is bound to a HomeViewModel and calls its onAcceptClick.
 */
public final class AcceptClickFunction extends d.w.c.h implements d.w.b.a {
    public AcceptClickFunction(Object receiver) {
        super(0, receiver, HomeViewModel.class, "onAcceptClick", "onAcceptClick()V", 0);
    }

    @Override
    public Object r() {
        ((HomeViewModel) c_3).onAcceptClick();
        return d.r_2.a;
    }
}
