/*
 * Receives the CategoriesContent that was selected from the list.
 */
package app.callbacks;

import com.lanrilor.data.model.home.category.CategoriesContent;

public interface CategoriesCallback {

    void onCategorySelected(CategoriesContent category);

}
