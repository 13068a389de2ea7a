package androidx.databinding;

/**
 * Per-app component of the data-binding runtime. This app declares no instance binding adapters,
 * so the component has no getters; the binding classes only pass it through.
 */
public interface DataBindingComponent {
}
