/*
 * Suspend-style lookup of category content for a given PodcastSource, returned as a list through
 * the Continuation.
 */
package app.data.dao;

import com.lanrilor.data.model.home.category.CategoriesContent;

import app.media.PodcastSource;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface CategoriesDao {
	Object loadCategories(PodcastSource source, Continuation<? super List<CategoriesContent>> continuation);
}
