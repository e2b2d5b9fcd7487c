/*
 * Holds an Android Context in a view model for other code to set and read.
 */
package app.community.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

public class ContextViewModel extends ViewModel {


    public Context context;

    public ContextViewModel() {
    }

}
