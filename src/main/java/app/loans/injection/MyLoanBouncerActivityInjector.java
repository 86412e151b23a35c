/*
 * A single static setter that stores a HomeActivityRouter in a MyLoanBouncerActivity's
 * myLoanActivityResolver field, overwriting any previous value.
 */
package app.loans.injection;

import app.loans.HomeActivityRouter;
import com.ralmetia.loans.client.activities.MyLoanBouncerActivity;
import dagger.MembersInjector;

public abstract class MyLoanBouncerActivityInjector implements MembersInjector {
    public static void injectBouncerState(MyLoanBouncerActivity myLoanBouncerActivity, HomeActivityRouter MyLoanActivityResolver) {
        myLoanBouncerActivity.myLoanActivityResolver = MyLoanActivityResolver;
    }
}
