// The app's DataBindingComponent, in the form the data-binding compiler generates: empty, since the app
// declares no instance binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
