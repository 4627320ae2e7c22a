/*
 * Connects the view model's request stream to Android's permission dialog. attach registers a
 * multi-permission launcher and subscribes to dataSubject so that each published StepEvent
 * launches it. It also adds a lifecycle observer that drops the subscription when the activity is
 * destroyed.
 */
package permission;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashSet;
import java.util.Map;

import app.model.SelectionEvent;
import app.viewmodel.SelectionViewModel;
import io.reactivex.disposables.Disposable;

/**
 * Takes the permission requests a screen publishes on its SelectionViewModel (dataSubject), asks
 * Android for them and publishes the answer on selectionSubject: PERMISSION_GRANTED when every
 * permission asked for was granted, else PERMISSION_DENIED, each carrying the permissions it
 * answers. A screen attaches it in onCreate, once it holds its SelectionViewModel.
 */
public final class PermissionRequester implements DefaultLifecycleObserver {

    private final Disposable requests;

    private PermissionRequester(Disposable requests) {
        this.requests = requests;
    }

    public static void attach(ComponentActivity activity, SelectionViewModel viewModel) {
        // AndroidX refuses launcher registration once the activity has reached STARTED, so attach
        // must run in onCreate before that.
        ActivityResultLauncher<String[]> launcher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> answer(viewModel, result));
        Disposable requests = viewModel.dataSubject.subscribe(request -> launcher.launch(request.getPermissions()));
        activity.getLifecycle().addObserver(new PermissionRequester(requests));
    }

    private static void answer(SelectionViewModel viewModel, Map<String, Boolean> result) {
        // An empty result counts as denied rather than vacuously granted. A single false value
        // also denies the whole request.
        boolean granted = !result.isEmpty() && !result.containsValue(false);
        viewModel.selectItem(granted ? SelectionEvent.PERMISSION_GRANTED : SelectionEvent.PERMISSION_DENIED,
                new HashSet<>(result.keySet()));
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Ends the subscription, so later requests no longer launch a launcher tied to a destroyed
        // activity.
        requests.dispose();
    }
}
