// Stands for the interface the data-binding compiler generates in the app.
package androidx.databinding;

public interface DataBindingComponent {
}
