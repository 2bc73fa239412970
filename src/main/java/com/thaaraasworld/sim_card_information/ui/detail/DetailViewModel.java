/*
 * An empty ViewModel that adds no state or behaviour.
 */
package com.thaaraasworld.sim_card_information.ui.detail;

import androidx.lifecycle.ViewModel;

public final class DetailViewModel extends ViewModel {
}
