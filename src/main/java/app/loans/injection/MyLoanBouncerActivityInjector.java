package app.loans.injection;

import app.loans.HomeActivityRouter;
import com.ralmetia.loans.client.activities.MyLoanBouncerActivity;
import vk.b_2;

public abstract class MyLoanBouncerActivityInjector implements b_2 {
    /**
     * Stores the HomeActivityRouter in myLoanActivityResolver and replaces any value already set.
     */
    public static void injectBouncerState(MyLoanBouncerActivity myLoanBouncerActivity, HomeActivityRouter MyLoanActivityResolver) {
        myLoanBouncerActivity.myLoanActivityResolver = MyLoanActivityResolver;
    }
}
