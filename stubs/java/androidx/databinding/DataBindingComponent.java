// Stand-in for the DataBindingComponent that the data-binding compiler generates for each app (that
// compiler is not available here). The committed TunnelListFragmentBindingImpl names the type.
package androidx.databinding;

public interface DataBindingComponent {
}
