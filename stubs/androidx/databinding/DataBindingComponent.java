// Stand-in for the data-binding compiler's generated component interface (data binding is not served).
package androidx.databinding;

public interface DataBindingComponent {
}
