package com.welravo;

import static org.junit.Assert.assertTrue;

import com.welravo.activitys.LoginActivity;
import com.welravo.activitys.SplashActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void withNothingStoredTheStartOpensTheLoginScreen() throws Exception {
        launch(SplashActivity.class);
        LoginActivity login = nextActivity(LoginActivity.class);
        assertTrue(login.findViewById(R.id.loginBtn).isShown());
    }
}
