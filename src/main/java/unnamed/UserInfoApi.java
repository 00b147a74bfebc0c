package unnamed;

/** The {@link UserApi} builders and parsers under the name some screens use. */
public class UserInfoApi extends UserApi {
}
