package app.home.viewmodel;

/**
 * Although it is labelled onSuperAlertDismissed, r() writes null to superAlertSheet directly.
 */
public final class SuperAlertDismissFunction extends d.w.c.h implements d.w.b.a {
    public SuperAlertDismissFunction(Object receiver) {
        super(0, receiver, HomeViewModel.class, "onSuperAlertDismissed", "onSuperAlertDismissed()V", 0);
    }

    @Override
    public Object r() {
        ((HomeViewModel) c_3).superAlertSheet.l(null);
        return d.r_2.a;
    }
}
