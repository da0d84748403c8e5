/*
 * Maps each campaign key constant to its string form, read through key().
 */
package attribution;

public enum CampaignKeys {
    campaign("$preinstall_campaign");

    private final String key;

    CampaignKeys(String key) {
        this.key = key;
    }

    public String key() {
        return key;
    }
}
