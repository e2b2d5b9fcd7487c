/*
 * A fragment that exposes its text input as a public field, null until assigned.
 */
package authui;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

public class HostFragment extends Fragment {
    public EditText inputText;
}
