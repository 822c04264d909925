package androidx.databinding;

/**
 * The binding component of this app's layouts. No layout binds through an instance binding
 * adapter (all adapters are static), so it declares no getters.
 */
public interface DataBindingComponent {
}
