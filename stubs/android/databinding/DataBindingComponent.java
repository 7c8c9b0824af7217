package android.databinding;

/**
 * Stand-in for the data binding runtime's DataBindingComponent (not served on Maven Central).
 * This app binds no adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
