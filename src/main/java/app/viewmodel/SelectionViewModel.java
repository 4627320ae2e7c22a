/*
 * Relays selection and step events to subscribers through two public subjects. Events published
 * before a subscriber attaches are not replayed to it.
 */
package app.viewmodel;

import io.reactivex.subjects.PublishSubject;

import androidx.lifecycle.ViewModel;

import java.util.Set;

import app.model.SelectionEvent;
import app.model.StepEvent;

public class SelectionViewModel extends ViewModel {
  public final PublishSubject<StepEvent> dataSubject = PublishSubject.create();

  public final PublishSubject<SelectionEvent> selectionSubject = PublishSubject.create();

  public SelectionViewModel() {
  }

  /* attach the selected images to the event and publish it */
  public void selectItem(SelectionEvent evt, Set<String> selectedImages) {
    // The event is changed in place before it is emitted, so the caller and every subscriber share
    // the same set reference.
    evt.selection = selectedImages;
    selectionSubject.onNext(evt);
  }

  public void publishData(StepEvent evt) {
    dataSubject.onNext(evt);
  }
}
