/*
 * There is one shared constant per answer, and selection is a mutable field on it, so each new
 * answer overwrites the previous one's permissions.
 */
package app.model;

import java.util.Arrays;
import java.util.Set;

/**
 * The answer to a permission request, published through SelectionViewModel.selectionSubject;
 * selection holds the permissions it answers.
 */
public enum SelectionEvent {
  PERMISSION_GRANTED,
  PERMISSION_DENIED;

  public Set<String> selection;

  /** True when this answer covers every permission the request asked for. */
  public boolean matches(StepEvent request) {
    // An unset selection never matches. A request with no permissions would always match, because
    // containsAll of an empty list is true.
    return selection != null && selection.containsAll(Arrays.asList(request.getPermissions()));
  }
}
