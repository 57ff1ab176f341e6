/*
 * Empty type whose instance TermsViewModelProvider takes and keeps.
 */
package app.terms.viewmodel;

public final class ViewModelModule {
}
