package app.home.viewmodel;

/**
 * This behaves the same as AcceptClickFunction: it calls onAcceptClick on the bound HomeViewModel.
 */
public final class AcceptClickFunctionCopy extends d.w.c.h implements d.w.b.a {
    public AcceptClickFunctionCopy(Object receiver) {
        super(0, receiver, HomeViewModel.class, "onAcceptClick", "onAcceptClick()V", 0);
    }

    @Override
    public Object r() {
        ((HomeViewModel) c_3).onAcceptClick();
        return d.r_2.a;
    }
}
