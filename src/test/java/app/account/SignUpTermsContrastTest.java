package app.account;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.GravityCompat;

import com.syvorix.android.cloud.screen.signUp.SignUpStackItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.accounts.EmailField;
import app.accounts.UsernameInputView;
import app.signup.step.BaseSignUpStep;
import app.signup.step.EmailPage;
import app.signup.step.RegistrationView;
import app.signup.step.TextInputStep;
import app.signup.step.UsernamePage;

/**
 * In the dark theme, the terms link on sign-up's last step (drawer › account sheet › Register an account, the
 * optional steps skipped) reads on what is drawn behind it (4.5 at least).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpTermsContrastTest extends AccountTestBase {

    /** The app starts in the dark theme; frames run as the clock moves (drawn natively, free-running frames never let the main looper idle). */
    @Before
    @Override
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(RuntimeEnvironment.getApplication().getString(fema.moviesfad.R.string.utils_preference_dark_theme), true).commit();
        super.start();
    }

    @Test
    public void darkTermsLinkReads() throws Exception {
        // The drawer takes its place when the window is first laid out.
        waitFor(() -> activity().layoutManager.isLaidOut());
        openAccountSheet(1);
        SignUpStackItem signUp = (SignUpStackItem) top();
        UsernamePage usernamePage = (UsernamePage) step(signUp, 0);
        usernamePage.usernameField.getEditText().setText("carol");
        waitFor(() -> usernamePage.usernameField.status.getValue() == UsernameInputView.Status.AVAILABLE);
        usernamePage.nextButton.performClick();
        EmailPage emailPage = (EmailPage) step(signUp, 1);
        emailPage.emailField.getEditText().setText("carol@example.org");
        waitFor(() -> emailPage.emailField.statusLiveData.getValue() == EmailField.EmailValidity.AVAILABLE);
        emailPage.nextButton.performClick();
        TextInputStep passwordPage = (TextInputStep) step(signUp, 2);
        passwordPage.textField.getPasswordLayout().getEditText().setText("Tr1cky-Pass");
        passwordPage.textField.getConfirmLayout().getEditText().setText("Tr1cky-Pass");
        waitFor(() -> passwordPage.textField.getValidity() != null);
        passwordPage.nextButton.performClick();
        String skip = activity().getString(StringResources.utils_common_skip);
        clickButton(step(signUp, 3), skip);
        clickButton(step(signUp, 4), skip);
        RegistrationView registration = (RegistrationView) step(signUp, 5);
        TextView terms = (TextView) ((ViewGroup) registration.tosCheckBox.getParent()).getChildAt(1);
        int link = ((Spanned) terms.getText()).getSpans(0, terms.length(), ForegroundColorSpan.class)[0].getForegroundColor();
        View decor = activity().getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // The drawer layout slides its closing drawer away (and with it the scrim it draws over the screen) as it draws.
        for (long end = System.currentTimeMillis() + 60000; activity().layoutManager.isDrawerVisible(GravityCompat.START) && System.currentTimeMillis() < end; ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS))
            decor.draw(new Canvas(drawn));
        decor.draw(new Canvas(drawn));
        // What is drawn behind the link: the commonest pixel of the terms' text view.
        int[] at = new int[2];
        terms.getLocationInWindow(at);
        Map<Integer, Integer> counts = new HashMap<>();
        for (int y = at[1]; y < at[1] + terms.getHeight(); y++)
            for (int x = at[0]; x < at[0] + terms.getWidth(); x++) counts.merge(drawn.getPixel(x, y), 1, Integer::sum);
        int behind = counts.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
        double contrast = ColorUtils.calculateContrast(link, behind);
        assertTrue("link " + Integer.toHexString(link) + " on " + Integer.toHexString(behind) + ", contrast " + contrast, contrast >= 4.5);
    }

    /** The sign-up step shown once the pager has moved to it. */
    BaseSignUpStep step(SignUpStackItem signUp, int index) throws Exception {
        waitFor(() -> signUp.pager.getCurrentItem() == index && signUp.stepsAdapter.steps[index] != null);
        return signUp.stepsAdapter.steps[index];
    }
}
