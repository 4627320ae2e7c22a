package app.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.Set;

import app.model.SelectionEvent;
import app.model.StepEvent;

import v4.b_2;

public class SelectionViewModel extends ViewModel {
  public final b_2<StepEvent> dataSubject = b_2.b0();

  public final b_2<SelectionEvent> selectionSubject = b_2.b0();

  public SelectionViewModel() {
  }

  /* attach the selected images to the event and publish it */
  public void selectItem(SelectionEvent evt, Set<String> selectedImages) {
    // The set is stored by reference on the event, so later changes to it also show on the event.
    evt.selection = selectedImages;
    selectionSubject.e(evt);
  }

  public void publishData(StepEvent evt) {
    dataSubject.e(evt);
  }
}
