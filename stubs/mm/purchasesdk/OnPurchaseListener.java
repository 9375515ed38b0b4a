// Stand-in for the MM billing SDK: the callbacks Purchase reports through.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onInitFinish(int statusCode);

	void onBillingFinish(int statusCode, HashMap billingIndex);

	void onQueryFinish(int statusCode, HashMap billingIndex);

	void onUnsubscribeFinish(int statusCode);
}
