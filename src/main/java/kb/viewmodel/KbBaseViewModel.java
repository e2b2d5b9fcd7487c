/*
 * ViewModel holding a publicly assignable KbRepository and nothing else.
 */
package kb.viewmodel;

import androidx.lifecycle.ViewModel;

import kb.KbRepository;

public class KbBaseViewModel extends ViewModel {

    public KbRepository repository;

}
