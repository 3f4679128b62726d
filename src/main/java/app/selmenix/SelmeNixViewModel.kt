/*
 * An application-scoped view model with no state; onCleared only defers to its superclass.
 */
package app.selmenix

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class SelmeNixViewModel(
    application: Application
) : AndroidViewModel(application){
    public override fun onCleared() {
        super.onCleared()
    }
}
