package unnamed;

public interface ProtocolVersion {
}
