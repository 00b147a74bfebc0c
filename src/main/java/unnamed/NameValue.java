/*
 * Holds a name, a value and a code as strings. NameValueList carries a list of them. It extends
 * nothing, so it has none of BaseEntity's response fields.
 */
package unnamed;

public class NameValue {
    private String name;
    private String value;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
