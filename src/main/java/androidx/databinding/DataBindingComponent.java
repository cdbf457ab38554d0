package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for the app. This app declares
 * no binding adapters that need a component, so the interface has no members.
 */
public interface DataBindingComponent {
}
