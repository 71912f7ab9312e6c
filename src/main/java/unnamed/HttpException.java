package unnamed;

public class HttpException extends Exception {
}
