/*
 * Stand-in for the app store's billing service, which is not rebuilt here. It sells nothing: every
 * purchase is answered unpaid.
 */
package billing;

public class BillingService {

    /** Asks the store to sell the item with this id; true only when it was paid for. */
    public boolean purchase(String itemId) {
        return false;
    }
}
