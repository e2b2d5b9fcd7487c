/*
 * Base type for the article fragments; each one reports whether it is embedded.
 */
package app.articles;

import androidx.fragment.app.Fragment;

public abstract class BaseArticlesFragment extends Fragment {
	public abstract boolean isEmbedded();
}
