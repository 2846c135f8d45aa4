package android.databinding;

/**
 * The component interface the data binding compiler generates. No layout uses binding adapters
 * that need instances, so it declares nothing.
 */
public interface DataBindingComponent {
}
