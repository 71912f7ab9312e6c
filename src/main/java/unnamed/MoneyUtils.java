package unnamed;

public class MoneyUtils {

    /** "￥5.00": the label form. */
    public static String formatMoney(float money) {
        return "￥" + formatAmount(money);
    }

    /** "5.00": the form typed into an amount field. */
    public static String formatAmount(float money) {
        return String.format("%.2f", money);
    }
}
