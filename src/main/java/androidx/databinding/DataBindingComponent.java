package androidx.databinding;

/**
 * The component the data-binding compiler would generate. No binding adapter here is an instance
 * method, so it declares nothing.
 */
public interface DataBindingComponent {
}
