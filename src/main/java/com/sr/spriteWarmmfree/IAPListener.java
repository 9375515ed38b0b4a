/*
 * Receives the purchase SDK's callbacks and turns them into game effects and printed results. A
 * billing result is judged by its status code: success codes route to Billing.billingSuccess and
 * all others to Billing.billingFailure, and either way the activity's progress dialog is
 * dismissed. Init results are posted as message 10000 to the IAPHandler. Billing, query and
 * unsubscribe results are only built into a text and printed. The download and apply hooks do
 * nothing.
 */
package com.sr.spriteWarmmfree;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
    private final String TAG = "IAPListener";
    private GameActivity context;
    private IAPHandler iapHandler;

    public IAPListener(Context context, IAPHandler iapHandler) {
        // The cast requires the passed Context to be a GameActivity; any other Context throws
        // ClassCastException when the listener is constructed.
        this.context = (GameActivity) context;
        this.iapHandler = iapHandler;
    }

    @Override // mm.purchasesdk.OnPurchaseListener
    public void onAfterApply() {
    }

    @Override // mm.purchasesdk.OnPurchaseListener
    public void onAfterDownload() {
    }

    @Override // mm.purchasesdk.OnPurchaseListener
    public void onBeforeApply() {
    }

    @Override // mm.purchasesdk.OnPurchaseListener
    public void onBeforeDownload() {
    }

    @Override // mm.purchasesdk.OnPurchaseListener
    public void onInitFinish(int statusCode) {
        Log.d("IAPListener", "Init finish, status code = " + statusCode);
        // obtainMessage binds the message to iapHandler, so sendToTarget delivers it on that
        // handler's thread with the reason text in obj.
        Message msg = this.iapHandler.obtainMessage(10000);
        String result = "初始化结果：" + Purchase.getReason(statusCode);
        msg.obj = result;
        msg.sendToTarget();
    }

    @Override // mm.purchasesdk.OnPurchaseListener
    public void onBillingFinish(int statusCode, HashMap billingIndex) {
        Log.d("IAPListener", "billing finish, status code = " + statusCode);
        String result = "订购结果：订购成功";
        this.iapHandler.obtainMessage(10001);
        // Only 102, 104 and 1001 count as success; every other code, including ones unknown here,
        // takes the failure path and grants nothing.
        if (statusCode != 102 && statusCode != 104 && statusCode != 1001) {
            result = "订购结果：" + Purchase.getReason(statusCode);
            Billing.billingFailure();
        } else {
            // The details map is optional: when it is null, the success path still grants the
            // reward, with the plain success text.
            if (billingIndex != null) {
                String leftday = (String) billingIndex.get("LeftDay");
                // Each detail is appended only when present and not blank; a map holding just
                // OrderId "A1" yields "订购结果：订购成功,OrderID ： A1".
                if (leftday != null && leftday.trim().length() != 0) {
                    result = String.valueOf(result) + ",剩余时间 ： " + leftday;
                }
                String orderID = (String) billingIndex.get("OrderId");
                if (orderID != null && orderID.trim().length() != 0) {
                    result = String.valueOf(result) + ",OrderID ： " + orderID;
                }
                String paycode = (String) billingIndex.get("Paycode");
                if (paycode != null && paycode.trim().length() != 0) {
                    result = String.valueOf(result) + ",Paycode:" + paycode;
                }
                String subscr = (String) billingIndex.get("TradeID");
                if (subscr != null && subscr.trim().length() != 0) {
                    result = String.valueOf(result) + ",tradeID:" + subscr;
                }
                String ordertype = (String) billingIndex.get("OrderType");
                if (ordertype != null && ordertype.trim().length() != 0) {
                    result = String.valueOf(result) + ",ORDERTYPE:" + ordertype;
                }
            }
            // The reward is applied after the text is built and does not depend on which details
            // were present.
            Billing.billingSuccess();
        }
        this.context.dismissProgressDialog();
        System.out.println(result);
    }

    @Override // mm.purchasesdk.OnPurchaseListener
    public void onQueryFinish(int statusCode, HashMap billingIndex) {
        Log.d("IAPListener", "license finish, status code = " + statusCode);
        this.iapHandler.obtainMessage(10002);
        String result = "查询成功,该商品已购买";
        // Only 101 is read as already purchased; a query changes no game state, and its result is
        // only printed.
        if (statusCode != 101) {
            result = "查询结果：" + Purchase.getReason(statusCode);
        } else {
            String leftday = (String) billingIndex.get("LeftDay");
            if (leftday != null && leftday.trim().length() != 0) {
                result = String.valueOf(result) + ",剩余时间 ： " + leftday;
            }
            String orderID = (String) billingIndex.get("OrderId");
            if (orderID != null && orderID.trim().length() != 0) {
                result = String.valueOf(result) + ",OrderID ： " + orderID;
            }
            String paycode = (String) billingIndex.get("Paycode");
            if (paycode != null && paycode.trim().length() != 0) {
                result = String.valueOf(result) + ",Paycode:" + paycode;
            }
        }
        System.out.println(result);
        this.context.dismissProgressDialog();
    }

    @Override // mm.purchasesdk.OnPurchaseListener
    public void onUnsubscribeFinish(int statusCode) {
        String result = "退订结果：" + Purchase.getReason(statusCode);
        System.out.println(result);
        this.context.dismissProgressDialog();
    }
}
