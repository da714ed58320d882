/*
 * Holds a view and a password so the view's onPasswordEntered callback can be invoked later with
 * that string, from whichever thread or queue runs this task.
 */
package unnamed;

import com.zenbevex.superapp.pro.presentation.customView.password.PasswordScreenView;

public final class PasswordSubmitTask implements Runnable {
    public final PasswordScreenView view;
    public final String password;

    public PasswordSubmitTask(PasswordScreenView view, String password) {
        this.view = view;
        this.password = password;
    }

    @Override
    public final void run() {
        String str = this.password;
        view.onPasswordEntered.invoke(str);
    }
}
